/*
 * Checks that the Demo screen lists the places stored by a first sync from the local
 * BackendServer, in a fixed order and with the names that the "language" preference set to false
 * selects. The backend is needed only for the sync. The RecyclerView is then measured and laid out
 * by hand so that its rows exist to be read.
 */
package com.cydalor.main;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cydalor.R;
import com.cydalor.TestSupport;
import com.cydalor.utils.Prefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DemoTest {

	@Test
	public void showsTheLoadedPlacesInTheChosenLanguage() throws Exception {
		BackendServer server = TestSupport.startBackend();
		try {
			TestSupport.firstSync();
		} finally {
			// The finally stops the server even when the sync throws, so no later test finds it
			// still running.
			server.stop();
		}
		Prefs.with(RuntimeEnvironment.getApplication()).save("language", false);
		Demo demo = Robolectric.buildActivity(Demo.class).setup().get();
		RecyclerView list = (RecyclerView) demo.findViewById(R.id.recyclerView);
		// The adapter may not be set when setup returns, so the test idles until one is attached.
		TestSupport.idleUntil(() -> list.getAdapter() != null);
		list.measure(0, 0);
		// Robolectric lays nothing out by itself. Only children bound by this layout are read
		// below, so a height that fits fewer than the twelve expected rows would cut the list
		// short.
		list.layout(0, 0, 480, 2000);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(((TextView) list.getChildAt(i)).getText().toString());
		}
		assertEquals(Arrays.asList("Museu de Serralves", "Tasca do Cais", "Sé do Porto", "Livraria da Esquina", "Terraço da Serra do Pilar",
				"Bar das Galerias", "Palácio dos Aliados", "Miradouro da Vitória", "Casa da Francesinha", "Ninho dos Mochileiros",
				"Recanto Majestic", "Estação de São Bento"), rows);
	}
}

/*
 * Retrofit converter for plain text: fromBody ignores the requested type and reads the whole body
 * into a String, and toBody sends a String as a TypedString.
 */
package com.cydalor.network;

import com.google.common.io.ByteStreams;
import com.google.common.io.Closeables;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;

/**
 * Gives every answer to the callbacks as its raw body text (UTF-8).
 */
public class StringConverter implements Converter {

	@Override
	public Object fromBody(TypedInput body, Type type) throws ConversionException {
		InputStream in = null;
		try {
			in = body.in();
			return new String(ByteStreams.toByteArray(in), "UTF-8");
		} catch (IOException e) {
			throw new ConversionException(e);
		} finally {
			// Runs on success and on failure; closeQuietly also copes with in still being null
			// when body.in() threw.
			Closeables.closeQuietly(in);
		}
	}

	@Override
	public TypedOutput toBody(Object object) {
		// Any argument that is not a String fails here with ClassCastException.
		return new TypedString((String) object);
	}
}

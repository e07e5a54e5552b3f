package com.cydalor.main;

public class LiveEventActivity extends BaseActivity {
}

package com.cydalor.main;

public class EventActivity extends BaseActivity {
}

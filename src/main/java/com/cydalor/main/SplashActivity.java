package com.cydalor.main;

public class SplashActivity extends BaseActivity {
}

package com.cydalor.main;

public class MainActivity extends BaseActivity {
}

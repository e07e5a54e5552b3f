package com.cydalor.main;

public class EventDetailScreen extends BaseActivity {
}

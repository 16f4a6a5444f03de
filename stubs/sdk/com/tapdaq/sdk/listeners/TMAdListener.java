// Stand-in for the Tapdaq SDK (see README).
package com.tapdaq.sdk.listeners;

public class TMAdListener {
}

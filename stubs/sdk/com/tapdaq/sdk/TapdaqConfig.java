// Stand-in for the Tapdaq SDK (see README).
package com.tapdaq.sdk;

public class TapdaqConfig {
}

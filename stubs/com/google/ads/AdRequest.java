// Stand-in for the old ad SDK's AdRequest: a generic request, carrying nothing.
package com.google.ads;

public class AdRequest {
}

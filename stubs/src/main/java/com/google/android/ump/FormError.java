// Stand-in for the User Messaging Platform (com.google.android.ump), not the real SDK.
package com.google.android.ump;

public class FormError {
}

// Stand-in for Google's User Messaging Platform (see UserMessagingPlatform): an error of a consent form.
package com.google.android.ump;

public class FormError {
}

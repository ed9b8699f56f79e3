package com.prirero.utility;

/**
 * The image picker ContactUsActivity starts: ImageUpload's screen under the name it is started by.
 */
public class F_Explorer extends ImageUpload {
}

package com.tapsdk.tapad;

/**
 * The application Context holder under the name the request-info files import: context is
 * AppContextHolder's static field.
 */
public class ContextHolder extends AppContextHolder {
}

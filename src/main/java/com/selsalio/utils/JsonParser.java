package com.selsalio.utils;

/**
 * Declares no fields or methods, so instances carry no state.
 */
public class JsonParser {
}

package com.briveren.ultraminer.libs.gson.stream;

/**
 * Token kinds a JSON stream reader reports, one per structural element or value.
 */
public enum JsonToken {
  BEGIN_ARRAY,

  END_ARRAY,

  BEGIN_OBJECT,

  END_OBJECT,

  NAME,

  STRING,

  NUMBER,

  BOOLEAN,

  NULL,

  END_DOCUMENT;
}

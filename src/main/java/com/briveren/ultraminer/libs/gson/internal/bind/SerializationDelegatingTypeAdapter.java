package com.briveren.ultraminer.libs.gson.internal.bind;

import com.briveren.ultraminer.libs.gson.TypeAdapter;

/**
 * Type adapter which delegates serialization to another adapter.
 *
 * @param <T> type handled by this type adapter
 */
public abstract class SerializationDelegatingTypeAdapter<T> extends TypeAdapter<T> {

  /** Returns the delegate used for serialization. */
  public abstract TypeAdapter<T> getSerializationDelegate();
}

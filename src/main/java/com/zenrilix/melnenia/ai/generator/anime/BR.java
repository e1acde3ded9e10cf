/*
 * Constant binding variable ids; _all (0) stands for every variable at once.
 */
package com.zenrilix.melnenia.ai.generator.anime;

/** The app's data binding variable ids, as DataBinderMapperImpl.BrIdNames names them. */
public class BR {
  public static final int _all = 0;

  public static final int ai = 1;

  public static final int aiViewModel = 2;
}

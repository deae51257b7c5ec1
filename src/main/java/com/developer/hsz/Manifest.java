package com.developer.hsz;

public final class Manifest {
  public static final class permission {
    /**
     * Package-qualified custom permission name for JPush messages.
     */
    public static final String JPUSH_MESSAGE="com.developer.hsz.permission.JPUSH_MESSAGE";
  }
}

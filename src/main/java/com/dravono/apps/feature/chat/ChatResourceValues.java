/*
 * Holds four fixed integer constants, which ascend from chatValueA to chatValueD, plus one menu id
 * read from R.menu.video_call.
 */
package com.dravono.apps.feature.chat;

/**
 * Resource ids used by the chat feature.
 */
public final class ChatResourceValues {
  public static final int chatValueA = 2131623939;

  public static final int chatValueB = 2131623945;

  public static final int chatValueC = 2131623962;

  public static final int chatValueD = 2131623965;

  public static final int videoCallMenu = R.menu.video_call;
}

/*
 * Supplies ProgramCommunicator objects, which need no dependencies. The factory itself is a single
 * instance held in a nested class that the JVM initializes on the first getInstance call, while
 * each get still builds a new communicator.
 */
package com.dravono.apps.feature.sessions.list;

import dagger.internal.Factory;

public final class SessionListFactory implements Factory<ProgramCommunicator> {
  @Override
  public ProgramCommunicator get() {
    return newInstance();
  }

  public static SessionListFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static ProgramCommunicator newInstance() {
    return new ProgramCommunicator();
  }

  private static final class SingletonHolder {
    private static final SessionListFactory INSTANCE = new SessionListFactory();
  }
}

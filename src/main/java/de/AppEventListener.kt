package de

/** Receives the application's events; the application holds one, set through AppLifecycleHooks. */
interface AppEventListener

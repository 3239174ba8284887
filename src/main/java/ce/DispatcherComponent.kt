package ce

/** What the application hands out as its dispatcher component. */
interface DispatcherComponent

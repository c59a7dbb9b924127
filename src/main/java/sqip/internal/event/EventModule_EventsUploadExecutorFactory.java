/*
 * Dagger factory for the upload ExecutorService. It needs no inputs, so one shared factory
 * instance serves every caller, while get() still makes a new executor on each call.
 */
package sqip.internal.event;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

@DaggerGenerated
public final class EventModule_EventsUploadExecutorFactory implements Factory<ExecutorService> {
  @Override
  public ExecutorService get() {
    return eventsUploadExecutor();
  }

  public static EventModule_EventsUploadExecutorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExecutorService eventsUploadExecutor() {
    return Preconditions.checkNotNullFromProvides(EventModule.INSTANCE.eventsUploadExecutor());
  }

  /**
   * The holder class delays creating the factory until create() first runs, and JVM class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final EventModule_EventsUploadExecutorFactory INSTANCE = new EventModule_EventsUploadExecutorFactory();
  }
}

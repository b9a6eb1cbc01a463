/*
 * Runs one of several background steps chosen by type, casting owner, state and payload per
 * branch. Types 0 and 1 are the runners submitted by CallbackAdapter.attachCompleter: they invoke
 * a Function0 unless cancellation has set the shared flag, then complete the completer. Type 4
 * starts a unit of work: it loads the work's spec, creates a WorkerRunner, launches it as a
 * coroutine and attaches a type 3 runner to the resulting future. That type 3 runner later
 * unregisters the worker and notifies listeners. Type 2 prepares emoji font loading, and type 5
 * hands an event to its transport backend and reports the outcome.
 */
package app.dispatch;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

import backends.TransportBackend;
import contexts.ContextElement;
import coroutines.Dispatcher;
import coroutines.NoInjectDispatcherContext;
import coroutines.StartMode;
import decorators.DecoratingBackend;
import dispatch.ProcessorHolder;
import emojiinit.LoaderContext;
import executors.QueueExecutor;
import kotlin.jvm.functions.Function0;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import futures.FutureWrapper;
import androidx.work.Configuration;
import holders.ValueHolder;
import model.JobSpec;
import model.WorkId;
import scheduling.EventScheduler;
import runtime.EventRequestFactory;
import transport.TransportEvent;
import worker.ProcessorTask;
import worker.StartToken;
import worker.WorkListener;
import worker.WorkProcessor;
import worker.WorkSpecQuery;
import worker.WorkerBlock;
import worker.WorkerParams;
import worker.WorkerRunner;

/**
 * 通用子任务执行器
 */
public final class TaskRunner implements Runnable {

    public final int type;
    public final Object owner;
    public final Object state;
    public final Object payload;
    /**
     * Set only by the second constructor. The default branch is the one that calls it.
     */
    public final ScheduleCallback callback;

    public TaskRunner(Object owner, Object state, Object payload, int type) {
        this.type = type;
        this.owner = owner;
        this.state = state;
        this.payload = payload;
        this.callback = null;
    }

    /**
     * This constructor always selects the default branch, which tells the callback how scheduling
     * ended.
     */
    public TaskRunner(EventScheduler scheduler, EventRequestFactory request, ScheduleCallback callback, TransportEvent event) {
        this.type = 5;
        this.owner = scheduler;
        this.state = request;
        this.payload = event;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                final AtomicBoolean isResult = (AtomicBoolean) this.owner;
                final CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.state;
                final Function0 work0 = (Function0) this.payload;
                // FlagSetter sets this flag on cancellation. When it is already true, the work is
                // never invoked and the completer is left untouched.
                if (!isResult.get()) {
                    try {
                        // Type 0 discards the Function0's return value and completes with null.
                        // Any Throwable becomes the future's exception.
                        work0.invoke();
                        completer.set(null);
                    } catch (Throwable t) {
                        completer.setException(t);
                    }
                }
                break;
            }

            case 1: {
                final AtomicBoolean started = (AtomicBoolean) this.owner;
                final CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.state;
                Function0 work1 = (Function0) this.payload;
                if (!started.get()) {
                    try {
                        // Type 1 completes with whatever the Function0 returns.
                        Object result = work1.invoke();
                        completer.set(result);
                    } catch (Throwable t) {
                        completer.setException(t);
                    }
                }
                break;
            }

            case 2: {
                LoaderContext loaderContext = (LoaderContext) this.owner;
                com.google.android.gms.internal.auth.p_2 callback = (com.google.android.gms.internal.auth.p_2) this.state;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.payload;
                try {
                    // A null config becomes an exception, so it reaches callback.I through the
                    // same catch as any other failure.
                    androidx.emoji2.text.f config = com.google.android.gms.internal.auth.j_2.s(loaderContext.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.q_2 loader = (androidx.emoji2.text.q_2) config.b;
                    // Stores the executor in loader.f under the lock on loader.d before passing a
                    // new k_2, built from callback and executor, to config.b.
                    synchronized (loader.d) {
                        loader.f = executor;
                    }
                    ((androidx.emoji2.text.i_2) config.b).a(new androidx.emoji2.text.k_2(callback, executor));
                } catch (Throwable t) {
                    // On any failure the error goes to callback.I and the executor is shut down.
                    callback.I(t);
                    executor.shutdown();
                }
                break;
            }

            case 3: {
                WorkProcessor processor = (WorkProcessor) this.owner;
                FutureWrapper result = (FutureWrapper) this.state;
                WorkerRunner worker = (WorkerRunner) this.payload;
                // Starts as true, so an interrupted wait or a failed future still reports
                // reschedule as true.
                boolean reSchedule = true;
                try {
                    // When type 4 attaches this runner as the future's listener, the future is
                    // already done by the time get() runs here.
                    reSchedule = (Boolean) result.delegate.get();
                } catch (InterruptedException | ExecutionException ignored) {
                }

                // Takes the same lock that type 4 holds while registering the worker, so this
                // check cannot run before that registration finishes.
                synchronized (processor.lock) {
                    WorkId id = com.google.android.gms.internal.auth.p_2.g(worker.workSpec);
                    String workSpecId = id.workSpecId;
                    // Removes the entry only if it is still this worker. A different worker
                    // registered under the same id is left in place.
                    if (processor.findWorker(workSpecId) == worker) {
                        processor.removeWorker(workSpecId);
                    }

                    WorkLogger.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reSchedule);
                    ArrayList listeners = processor.listeners;
                    // Notifies each listener in list order with the id and the reschedule flag,
                    // still holding the lock.
                    int size = listeners.size();
                    int i = 0;
                    while (i < size) {
                        Object o = listeners.get(i);
                        i++;
                        ((WorkListener) o).onExecuted(id, reSchedule);
                    }
                }
                break;
            }

            case 4: {
                final ProcessorHolder holder = (ProcessorHolder) this.owner;
                final StartToken request = (StartToken) this.state;
                final WorkProcessor scheduler = (WorkProcessor) holder.processor;
                final WorkId id = request.workId;
                final String workId = id.workSpecId;
                final ArrayList workSpecs = new ArrayList();
                // The query runs in a database transaction and returns the stored spec or null.
                // workSpecs is passed to it and later becomes params.tags.
                final JobSpec workSpec = (JobSpec) scheduler.database.runInTransaction(new WorkSpecQuery(scheduler, workSpecs, workId));

                // A missing spec is logged and a type 0 ProcessorTask for the id is queued on the
                // task executor; no worker is created.
                if (workSpec == null) {
                    WorkLogger.get().warning(WorkProcessor.TAG, "Didn't find WorkSpec for id " + id);
                    ((QueueExecutor) scheduler.taskExecutor.third).execute(new ProcessorTask(scheduler, 0, id));
                } else {
                    synchronized (scheduler.lock) {
                        boolean isEnqueued;
                        // The inner block locks the monitor already held, which Java allows
                        // because monitors are re-entrant.
                        synchronized (scheduler.lock) {
                            isEnqueued = scheduler.findWorker(workId) != null;
                        }

                        if (isEnqueued) {
                            // A token set is stored together with its worker further down, so it
                            // is non-empty whenever a worker is found, and next() always has an
                            // element.
                            Set hasArg = (Set) scheduler.tokens.get(workId);
                            StartToken existingArguments = (StartToken) hasArg.iterator().next();
                            // With the same generation, the new token joins the existing set and
                            // nothing new starts. With a different generation, a type 0
                            // ProcessorTask is queued instead.
                            if (existingArguments.workId.generation == id.generation) {
                                hasArg.add(request);
                                WorkLogger.get().debug(WorkProcessor.TAG, "Work " + id + " is already enqueued for processing");
                            } else {
                                ((QueueExecutor) scheduler.taskExecutor.third).execute(new ProcessorTask(scheduler, 0, id));
                            }
                            return;
                        }

                        // A request whose generation differs from the stored spec is not started,
                        // and it also queues a type 0 ProcessorTask.
                        if (workSpec.generation != id.generation) {
                            ((QueueExecutor) scheduler.taskExecutor.third).execute(new ProcessorTask(scheduler, 0, id));
                            return;
                        }

                        // 1) 上下文，2）Worker构建参数
                        Context context = scheduler.context;
                        Configuration configuration = scheduler.configuration;
                        ValueHolder taskExecutor = scheduler.taskExecutor;
                        WorkDatabase db = scheduler.database;
                        WorkerParams params = new WorkerParams();
                        params.configuration = configuration;
                        params.taskExecutor = taskExecutor;
                        params.processor = scheduler;
                        params.database = db;
                        params.workSpec = workSpec;
                        params.tags = workSpecs;

                        Context appContext = context.getApplicationContext();

                        params.appContext = appContext;
                        new WorkerDefaults();
                        WorkerRunner worker = new WorkerRunner(params);
                        Dispatcher dispatcher = (Dispatcher) worker.taskExecutor.second;
                        NoInjectDispatcherContext context1 = new NoInjectDispatcherContext(null);
                        ContextElement coroutine = com.google.android.gms.internal.auth.p_2.K(dispatcher, context1);
                        WorkerBlock block = new WorkerBlock(worker, null, 1);
                        StartMode coroutineStart = StartMode.DEFAULT;
                        // Wraps the WorkerBlock in a DeferredTask with the default start mode, on
                        // a context built from the task executor's second element, and exposes it
                        // as a future.
                        DeferredTask deferred = new DeferredTask(coroutine, coroutineStart, block, 0);
                        FutureWrapper future = com.google.android.gms.internal.auth.p_2.r(deferred);
                        TaskRunner futureRunner = new TaskRunner(scheduler, future, worker, 3);
                        QueueExecutor executor = (QueueExecutor) scheduler.taskExecutor.third;
                        future.delegate.addListener(futureRunner, executor);
                        // The worker and a new one-token set are stored together under the lock,
                        // which keeps the non-empty token set rule for every registered worker.
                        scheduler.workers.put(workId, worker);
                        Set collection = new HashSet();
                        collection.add(request);
                        scheduler.tokens.put(workId, collection);
                    }
                    // Logged after the lock is released. Both early returns above skip this line.
                    WorkLogger.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + ": processing " + id);
                }
                break;
            }

            default: {
                EventScheduler backend = (EventScheduler) this.owner;
                EventRequestFactory request_ = (EventRequestFactory) this.state;
                String str = request_.backendName;
                TransportEvent event = (TransportEvent) this.payload;
                Logger backendName = EventScheduler.LOGGER;

                try {
                    TransportBackend backendInstance = backend.backends.get(str);
                    // An unknown backend is logged and reported to the callback, not thrown.
                    if (backendInstance == null) {
                        String message = "Transport backend '" + str + "' is not registered";
                        backendName.warning(message);
                        callback.onSchedule(new IllegalArgumentException(message));
                    } else {
                        // The backend is cast to DecoratingBackend. The decorated event, not the
                        // original, is handed to the type 3 DeferredTask run under backend.guard.
                        TransportEvent encode = ((DecoratingBackend) backendInstance).decorate(event);
                        backend.guard.runExclusive(new DeferredTask(backend, request_, encode, 3));
                        // onSchedule(null) signals success, and it is called only after
                        // runExclusive has returned.
                        callback.onSchedule(null);
                    }
                } catch (Exception e) {
                    backendName.warning("Error scheduling event " + e.getMessage());
                    callback.onSchedule(e);
                }
            }
        }
    }
}

/*
 * A static publish/subscribe hub. Listeners register in a shared list. Each broadcast is delivered
 * to every registered listener, either queued on one background thread (broadcast) or directly on
 * the caller's thread (broadcastAndWait). A listener that throws a RuntimeException is logged, and
 * delivery continues to the others.
 */
package si.galsavo.common.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import si.galsavo.common.data.BroadcastData;

public final class Broadcaster {

	public interface BroadcastListener {
		void receiveBroadcast(BroadcastData broadcastData);
	}

	/**
	 * The copy-on-write list lets listeners register or unregister during a broadcast without a
	 * ConcurrentModificationException, because each loop iterates a snapshot.
	 */
	private static final List<BroadcastListener> LISTENERS = new CopyOnWriteArrayList<>();
	/**
	 * A single thread runs the queued deliveries in submission order. It is a daemon thread so
	 * that it does not keep the JVM alive.
	 */
	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "broadcaster");
		thread.setDaemon(true);
		return thread;
	});

	private Broadcaster() {
	}

	/**
	 * A listener already in the list (by equals) is not added twice.
	 */
	public static void register(BroadcastListener listener) {
		if (!LISTENERS.contains(listener)) {
			LISTENERS.add(listener);
		}
	}

	public static void unregister(BroadcastListener listener) {
		LISTENERS.remove(listener);
	}

	public static void broadcast(BroadcastData broadcastData) {
		for (BroadcastListener listener : LISTENERS) {
			EXECUTOR.execute(() -> deliver(listener, broadcastData));
		}
	}

	public static void broadcastAndWait(BroadcastData broadcastData) {
		for (BroadcastListener listener : LISTENERS) {
			deliver(listener, broadcastData);
		}
	}

	private static void deliver(BroadcastListener listener, BroadcastData broadcastData) {
		try {
			listener.receiveBroadcast(broadcastData);
		} catch (RuntimeException e) {
			Logger.log(e);
		}
	}
}

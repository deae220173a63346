// Stand-in for the client host's IObserver: told when an observed request has finished.
package com.pallas.unicore.threadpool;

public interface IObserver {

	void observableUpdate(Object theObserved, Object changeCode);
}

/*
 * Implements MeasurementService on top of an f0_2 client: each method wraps its arguments in a
 * request object and passes it to service.b. The send methods create no task and do not wait. Each
 * getter creates a Q_2 task, passes it with the request, blocks on task.c with its own timeout
 * argument, and reads a typed value from the returned bundle with Q_2.u. When that value is null,
 * each getter handles it its own way: 25, a locally generated random long, null, an empty map or
 * an empty list.
 */
package analytics;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.Q_2;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.n0_2;
import com.google.android.gms.internal.measurement.o0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import measurement.MeasurementService;

/**
 * Forwards {@link MeasurementService} calls to the measurement client; queries wait a bounded
 * time for their result.
 */
public final class AnalyticsBridge implements MeasurementService {

  @Override
  public final int getIntValue(final String str) {

    final f0_2 service = this.service;
    final Q_2 task = new Q_2();
    service.b(new i0_2(service, str, task, 1));
    // This getter passes the largest timeout argument of all the getters here.
    final BaseBundle bundle = task.c(10000);

    final Integer value = (Integer) Q_2.u(Integer.class, bundle);

    // Returned whenever Q_2.u yields no Integer for the bundle.
    final int fallback = 25;

    if (value != null) {

      return value.intValue();
    }
    return fallback;
  }

  @Override
  public final long getLongValue() {

    final f0_2 service = this.service;
    final Q_2 task = new Q_2();
    service.b(new n0_2(service, task, 3));
    final BaseBundle bundle = task.c(500);

    final Long value = (Long) Q_2.u(Long.class, bundle);

    long result;

    if (value == null) {

      // No value arrived in time: use a locally generated random value.
      final long nanoTime = System.nanoTime();
      // Dereferencing service.b throws NullPointerException if b is null; the call has no other
      // effect.
      service.b.getClass();
      // The seed is System.nanoTime XORed with wall-clock milliseconds. The pre-incremented shared
      // counter service.f is then added, so two fallbacks that get the same seed still get
      // different results; long addition wraps on overflow.
      final Random random = new Random(nanoTime ^ System.currentTimeMillis());
      result = random.nextLong() + ++service.f;
    } else {
      result = value;
    }

    return result;
  }

  @Override
  public final String getStringMode0() {

    final f0_2 service = this.service;
    final Q_2 task = new Q_2();
    service.b(new n0_2(service, task, 0));
    // The four string getters differ only in the n0_2 mode (0, 4, 2, 1) and in the timeout
    // argument; this one passes the smallest.
    final BaseBundle bundle = task.c(50);
    // There is no fallback here: a null from Q_2.u goes straight to the caller.
    return (String) Q_2.u(String.class, bundle);
  }

  @Override
  public final String getStringMode4() {

    final f0_2 service = this.service;
    final Q_2 task = new Q_2();
    service.b(new n0_2(service, task, 4));
    final BaseBundle bundle = task.c(500);
    return (String) Q_2.u(String.class, bundle);
  }

  @Override
  public final String getStringMode2() {

    final f0_2 service = this.service;
    final Q_2 task = new Q_2();
    service.b(new n0_2(service, task, 2));
    final BaseBundle bundle = task.c(500);
    return (String) Q_2.u(String.class, bundle);
  }

  @Override
  public final String getStringMode1() {

    final f0_2 service = this.service;
    final Q_2 task = new Q_2();
    service.b(new n0_2(service, task, 1));
    final BaseBundle bundle = task.c(500);
    return (String) Q_2.u(String.class, bundle);
  }

  /**
   * Client that every request is dispatched through; it is set once, in the constructor.
   */
  public final f0_2 service;

  @Override
  public final void sendEventMode0(String name, String secondName, Bundle bundle) {
    // The mode argument, 0 here and 1 in sendEventMode1, is the only difference between the two
    // event senders.
    service.b(new k0_2(service, name, secondName, bundle, 0));
  }

  @Override
  public final void sendNameMode0(String name) {
    service.b(new m0_2(service, name, 0));
  }

  @Override
  public final void sendEventMode1(String name, String secondName, Bundle bundle) {
    service.b(new k0_2(service, name, secondName, bundle, 1));
  }

  @Override
  public final void sendNameMode1(String name) {
    service.b(new m0_2(service, name, 1));
  }

  @Override
  public final Map getValues(String name, String secondName, boolean flag) {
    f0_2 service;
    service = this.service;
    Q_2 task = new Q_2();
    service.b(new o0_2(service, name, secondName, flag, task));
    BaseBundle bundleExtra = task.c(5000);

    Map map;

    // A null bundle and an empty bundle both give the immutable empty map.
    if (bundleExtra != null && bundleExtra.size() != 0) {
      map = new HashMap(bundleExtra.size());
      // Keep only Double, Long and String values.
      for (String key : bundleExtra.keySet()) {
        Object entry = bundleExtra.get(key);
        // Values of any other type are dropped silently, so the map can hold fewer entries than
        // the bundle.
        if (entry instanceof Double || entry instanceof Long ||
                entry instanceof String) {
          map.put(key, entry);
        }
      }
    } else {
      map = Collections.emptyMap();
    }
    return map;
  }

  @Override
  public final void sendBundle(Bundle bundle) {
    f0_2 service;
    service = this.service;
    service.b(new h0_2(service, bundle, 0));
  }

  @Override
  public final List getBundles(String name, String secondName) {
    f0_2 service;
    service = this.service;
    Q_2 task = new Q_2();
    service.b(new j0_2(service, name, secondName, task));
    // Q_2.u reads the result as a List; a null becomes the immutable empty list, so this method
    // never returns null.
    List bundles = (List) Q_2.u(List.class, task.c(5000));
    return bundles != null ? bundles : Collections.emptyList();
  }

    public AnalyticsBridge(f0_2 service) {
    super();
    this.service = service;
  }
}

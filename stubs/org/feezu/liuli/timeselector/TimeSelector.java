// Stand-in for TimeSelector (org.feezu.liuli.timeselector), which no registry serves: the app only declares a field of this type.
package org.feezu.liuli.timeselector;

public class TimeSelector {
}

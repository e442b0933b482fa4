// Small working replacement for the GameAnalytics service, which no registry here serves: whether a
// resource event adds to the balance or takes from it.
package com.gameanalytics.sdk;

public enum GAResourceFlowType { Source, Sink }

package dshark

/**
 * Stands in for the heap analyser's graph of a heap dump; no dump is read here, so it holds
 * nothing.
 */
interface HeapGraph

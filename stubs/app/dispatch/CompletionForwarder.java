// Stand-in for an internal class of kotlinx-coroutines (renamed); plain, never reached.
package app.dispatch;

import async.JobHandle;

import futures.Completer;

public class CompletionForwarder {
    public CompletionForwarder(int kind, Completer completer, JobHandle job) {
    }
}

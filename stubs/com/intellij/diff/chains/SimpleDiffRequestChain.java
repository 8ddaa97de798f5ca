// Stand-in for the IntelliJ platform's SimpleDiffRequestChain (not served by any registry).
package com.intellij.diff.chains;

import com.intellij.diff.requests.DiffRequest;

import java.util.Collections;
import java.util.List;

public class SimpleDiffRequestChain {
    private final List<DiffRequest> requests;

    public SimpleDiffRequestChain(DiffRequest request) {
        this.requests = Collections.singletonList(request);
    }

    public List<DiffRequest> getRequests() {
        return requests;
    }
}

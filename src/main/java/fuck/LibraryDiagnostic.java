package fuck;

/**
 * A test that the libraries a database kind needs are installed correctly.
 */
public interface LibraryDiagnostic {
    DiagnosticResult runTest();
}

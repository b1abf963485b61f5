/*
 * Holds the collaborators an extraction loop needs and reports failures by posting error events to
 * the output executor, logging instead if the posting itself fails.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ExtractorLooper {
    public final Clock2 clock;
    public final Config config;
    public final Extractor extractor;
    public final Executor2 output;
    public final AtomicBoolean running;
    public static final LogTag log = new LogTag("ExtractorLooper");
    public final ResultList<ExtractionResult> results;
    public final Sizer sizer;
    public final Source source;
    public final Timer timer;

    public ExtractorLooper(Executor2 output,
                           ResultList<ExtractionResult> results,
                           Extractor extractor,
                           Config config,
                           Source source,
                           Timer timer,
                           Sizer sizer,
                           Clock2 clock) {
        this.output = output;
        this.results = results;
        this.extractor = extractor;
        this.config = config;
        this.source = source;
        this.timer = timer;
        this.sizer = sizer;
        this.clock = clock;
        // Starts false; AtomicBoolean lets the flag be read and changed across threads without
        // extra locking.
        running = new AtomicBoolean(false);
    }

    /**
     * Posts two ErrorEvents with the same code, the first with 0 and the second with 1 as the last
     * argument; if either post throws HandlerException, the rest is skipped.
     */
    public final void reportError(int errorCode, Exception error) {
        try {
            output.execute(new ErrorEvent(output, errorCode, 0));
            output.execute(new ErrorEvent(output, errorCode, 1));
        } catch (HandlerException ignored) {
            // Logs at level 6 with the message of the original error, not of the HandlerException
            // that was caught.
            log.write(6, "Error during error handling: %s", new Object[]{error.getMessage()});
        }
    }

}

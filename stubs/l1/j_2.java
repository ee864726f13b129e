package l1;

/** Stand-in for the futures library's Resolver: fills a completer and names the operation. */
public interface j_2 {

    Object onStreamUpdate(i_2 completer);
}

package jsoncore;

/** The JSON factory whose encoder a request body writes its content with. */
public class JsonSerializer {
}

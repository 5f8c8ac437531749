/*
 * An empty class with no fields or methods.
 */
package leon.android.DataStruct;

public class DataStruct_Input {
}

/*
 * Wraps a stream so that skip keeps going until the full count is skipped or the stream ends.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SkipFullyInputStream extends FilterInputStream {
    //保证数据跳跃完整

    public SkipFullyInputStream(InputStream in) {
        super(in);
    }

    @Override
    public long skip(long s) throws IOException {
        long offset=0;
        while (offset<s )
        {
            long skipOffset= in.skip(s-offset);
            // A zero skip is ambiguous, so one byte is read. A byte read counts as one skipped,
            // and -1 ends the loop with a shorter total.
            if(skipOffset==0)
            {
              if( read()>=0)
              {
                  skipOffset=1;
              }
              else //已经到流末尾了
              {
                  break;
              }
            }
            offset+=skipOffset;
        }
        return  offset;
    }
}

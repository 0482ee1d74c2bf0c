// Stand-in for the Kingsoft iciba dictionary SDK's result callback (not served by any registry): receives the lookup result as JSON text.
package com.kingsoft.iciba.sdk2.b;

public interface a_2 {
    void aZ(String result);
}

// Stand-in for Transferee's NumberIndexIndicator: asks the viewer to show "n/total" under the image.
package com.hitomi.tilibrary.style.index;

public class NumberIndexIndicator {
}

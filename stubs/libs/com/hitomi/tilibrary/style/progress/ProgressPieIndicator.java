// Stand-in for Transferee's ProgressPieIndicator: the stand-in viewer draws no load progress, so this only names the style.
package com.hitomi.tilibrary.style.progress;

public class ProgressPieIndicator {
}

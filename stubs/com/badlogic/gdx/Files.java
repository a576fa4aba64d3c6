// Stand-in for libGDX's Files: handles on the app's internal files (its assets).
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	FileHandle internal(String path);
}

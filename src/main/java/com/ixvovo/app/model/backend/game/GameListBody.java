/*
 * Request body with a single flag, full_content, which starts false and is changed by nothing
 * here.
 */
package com.ixvovo.app.model.backend.game;

public class GameListBody {
    private boolean full_content = false;
}

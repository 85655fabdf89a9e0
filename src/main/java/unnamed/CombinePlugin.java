package unnamed;

import androidx.annotation.NonNull;

/**
 * Builds the text of a combined group system message of one group template type from its parts:
 * who made the change, the members it concerns and the roles.
 */
public abstract class CombinePlugin {
    private final int templateType;

    protected CombinePlugin(int templateType) {
        this.templateType = templateType;
    }

    /** The group template type whose messages this plugin words. */
    public int getTemplateType() {
        return templateType;
    }

    @NonNull
    public abstract String getTag();

    public abstract String formatMessage(@NonNull String editor, @NonNull String userNickList, @NonNull String roleNameList);
}

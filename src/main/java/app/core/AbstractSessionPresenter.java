/*
 * Wraps a launcher session as a list item. The constructor copies the session's title and
 * normalizes it with a TextNormalizer looked up through Koin. The normalized text becomes the key
 * of the KeyCategory that getCategory returns. Every instance reports itself as enabled, because
 * isActive is set to true once and never changed.
 */
package app.core;

import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinScopeComponent;

public abstract class AbstractSessionPresenter extends ListItem {
    public final LauncherItem session;
    public final boolean isActive;
    public final CharSequence title;
    public final String key;
    public final ItemCategory store;

    public AbstractSessionPresenter(LauncherInitializer launcherInitializer, LauncherItem session, int i) {
        super(launcherInitializer, i, 0L, 4);
        this.session = session;
        this.isActive = true;
        // Taken from the component's own scope when it has one, else from the root scope
        TextNormalizer normalizer = (TextNormalizer) (this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) this).getScope()
                : org.koin.core.context.GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(TextNormalizer.class), null, null);
        this.title = session.title;
        // The trailing mask 2 is Kotlin's default-argument bit for the second parameter, so the
        // false passed here is replaced by that parameter's declared default.
        this.key = TextNormalizer.normalize$default(normalizer, this.title, false, 2);
        this.store = new KeyCategory(this.key);
    }

    @Override
    public boolean isEnabled() {
        return this.isActive;
    }

    @Override
    public ItemCategory getCategory() {
        return this.store;
    }
}

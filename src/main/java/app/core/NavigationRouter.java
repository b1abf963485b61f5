package app.core;

public final class NavigationRouter implements KoinComponent {
    /**
     * Each view model is resolved from Koin on first use, so one route never creates the other's.
     */
    public final Lazy agendaViewModel = LazyFactory.create(1, new AgendaViewModelProvider(this, null, null));
    public final Lazy searchViewModel = LazyFactory.create(1, new SearchViewModelProvider(this, null, null));

    /**
     * Route names other than these two are ignored.
     */
    public final void navigate(String str) {
        if (CollectionUtils.equal(str, "agenda")) {
            ((AtAGlanceManager) this.agendaViewModel.getValue()).openAgenda();
        } else if (CollectionUtils.equal(str, "search")) {
            ((SearchViewModel) this.searchViewModel.getValue()).navigateBack();
        }
    }

    @Override
    public Koin getKoin() {
        return KoinAccess.requireKoin(this);
    }
}

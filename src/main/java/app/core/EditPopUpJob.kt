package app.core

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The options sheet's "edit pop-up" of an item: pop-ups are a pro feature, so it shows the pop-up
 * explanation, whose link shows the pro benefits; its create button needs pro rights and shows the
 * upgrade offer without them. With them it gives the item its pop-up (kept in the pop-up list) and
 * says so (FolderCreatedDialog). (completion is the decompiled coroutine's slot and is not used.)
 */
class EditPopUpJob(
    private val sheet: AppOptionsSheet,
    private val item: LauncherItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val promotion = sheet.host.promotion
        val owner = PopUpOwner { view -> promotion.showUpgrade(view, 1) }
        @Suppress("UNCHECKED_CAST")
        val builder = ExplainPopUpAction(owner) {
            if (!promotion.getSettings().canPin) {
                promotion.showUpgrade(null, 1)
            } else {
                sheet.host.listStore.popUpRegistry.add(item)
                sheet.host.dialogManager.show(isFullScreen = false, builder = FolderCreatedDialog(item))
            }
        } as (DialogConfigBuilder) -> Unit
        sheet.host.dialogManager.show(isFullScreen = false, builder = builder)
    }
}

package app.core

/** One batch of item edits made inside WorkspaceModel.loadItems; see WorkspaceModel.ItemChangeSet. */
typealias ItemChangeSet = WorkspaceModel.ItemChangeSet

package app.interview

// The project list dialog of InterviewScreens.5.kt, called only by ProjectEditor
// (InterviewScreens.2.kt), which is not in the build; it waits here with it.
object InterviewScreens {
    @Composable
    fun drawProjectPanel(
        list: List<ProjectEntity>,
        onAction: () -> Unit,
        repository: ProjectRepository,
        dispatcher: (ProjectEntity) -> Unit,
    ) {
        // Only the typed name goes through rememberSaveable and survives recreation; the mode,
        // error and pending project use plain remember, so they reset.
        var projectName by rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }
        val scope = rememberCoroutineScope()
        var visible by remember { mutableStateOf(false) }
        var errorMessage by remember { mutableStateOf<String?>(null) }
        var pendingProject by remember { mutableStateOf<ProjectEntity?>(null) }
        val colors = ThemeDefaults.localColors.current

        // The OK button has two roles: while the project list is showing, the first press only
        // swaps the list for the name field, and a later press tries to save the typed name.
        AlertDialog(
            onDismissRequest = {
                visible = false
                onAction()
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        if (!visible) {
                            visible = true
                        } else {
                            errorMessage = null
                            // Any earlier error is cleared before each save attempt. If saving
                            // throws, the dialog stays on the name field and shows the exception
                            // message; a throwable with no message leaves the error line hidden.
                            scope.launch {
                                runCatching { repository.addProject(projectName.text) }
                                    .onSuccess {
                                        // After a successful save the panel returns to list mode
                                        // and onAction runs, the same way the Cancel and dismiss
                                        // paths end.
                                        visible = false
                                        onAction()
                                    }
                                    .onFailure { errorMessage = it.message }
                            }
                        }
                    },
                ) {
                    Text(text = "OK")
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        visible = false
                        onAction()
                    },
                ) {
                    Text(text = "Cancel")
                }
            },
            title = { Text(text = "Projects", color = colors.titleColor) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(colors.labelSpacing)) {
                    // Here visible means the name field is showing instead of the list; an error
                    // message shows in either state.
                    if (visible) {
                        OutlinedTextField(
                            value = projectName,
                            onValueChange = { projectName = it },
                            singleLine = true,
                        )
                    } else {
                        list.forEach { project ->
                            Text(
                                text = listOfNotNull(project.language, project.projectKind).joinToString(" / "),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { pendingProject = project },
                                color = colors.titleColor,
                            )
                        }
                    }
                    errorMessage?.let { Text(text = it, color = colors.hintColor) }
                }
            },
            containerColor = colors.dialogBackground,
        )

        // Copying the delegated state into a local val lets the null check smart-cast, and the
        // dialog lambdas keep this non-null project even after pendingProject is cleared.
        val projectToEdit = pendingProject
        if (projectToEdit != null) {
            AlertDialog(
                onDismissRequest = { pendingProject = null },
                confirmButton = {
                    TextButton(
                        onClick = {
                            dispatcher(projectToEdit)
                            projectName = TextFieldValue("")
                            pendingProject = null
                        },
                    ) {
                        Text(text = "Open")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { pendingProject = null }) {
                        Text(text = "Close")
                    }
                },
                title = { Text(text = "Project") },
                text = {
                    Text(listOfNotNull(projectToEdit.language, projectToEdit.projectKind).joinToString(" / "))
                },
            )
        }
    }

}

package app.ui.settings2

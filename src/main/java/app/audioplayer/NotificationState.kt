package app.audioplayer

class NotificationState {
    var info: Info? = Info()

    class Info {
        var title: String? = null
    }

    companion object {
        val instance: NotificationState? = NotificationState()
    }
}

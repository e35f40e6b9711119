package eu.teltanex.getposition.objects;

/**
 * The "event" object of a notification's data. Nothing reads its content, so it maps no keys.
 */
public class NotificationEvent
{
}

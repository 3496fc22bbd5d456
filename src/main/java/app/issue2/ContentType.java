/*
 * Enumerates five kinds of content: web links, article links, video, slideshows and images.
 */
package app.issue2;

public enum ContentType
{
    weblink,
    video,
    slideshow,
    image,
    articleLink,
}

package com.socket.server;

/**
 * 仅用于区分 ServerThread 的构造方法
 */
final class Marker {
}
